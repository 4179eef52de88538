<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="voucher" value="PaymentEntry" /><c:set var="voucherTitle" value="Payments" />
<%@ include file="_voucherList.jsp" %>
