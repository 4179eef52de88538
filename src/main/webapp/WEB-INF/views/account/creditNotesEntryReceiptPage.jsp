<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="voucher" value="CreditNotesEntry" /><c:set var="voucherTitle" value="Credit note" />
<%@ include file="_voucherView.jsp" %>
