<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="voucher" value="PaymentEntry" /><c:set var="voucherTitle" value="Payment" /><c:set var="detailsType" value="1" />
<%@ include file="_voucherView.jsp" %>
